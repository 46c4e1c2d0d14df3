#!/usr/bin/env python3
"""Minimal 'Jetifier' for class files: rewrites old support-library class names to
their AndroidX names in the constant pool of every .class file under DIR (in place).
Only the names in MAP are rewritten; any other android/support reference that has
no class file under DIR is reported.  Usage: jetify.py DIR"""
import os, re, struct, sys

MAP = {  # old internal name -> AndroidX (from Jetifier's map); extend when a warning names a class
    'android/support/v4/app/ActivityCompat': 'androidx/core/app/ActivityCompat',
    'android/support/v4/app/ActivityOptionsCompat': 'androidx/core/app/ActivityOptionsCompat',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
    'android/support/v4/app/FragmentManager': 'androidx/fragment/app/FragmentManager',
    'android/support/v4/app/FragmentTransaction': 'androidx/fragment/app/FragmentTransaction',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/annotation/': 'androidx/annotation/',      # prefix
}
NAME = re.compile(rb'android/support/[\w/$]+')

def remap(s):
    def one(m):
        n = m.group(0).decode()
        cls = n.split('$')[0]
        if cls in MAP:
            return (MAP[cls] + n[len(cls):]).encode()
        for k, v in MAP.items():
            if k.endswith('/') and n.startswith(k):
                return (v + n[len(k):]).encode()
        return m.group(0)
    return NAME.sub(one, s)

def rewrite(data):
    out = bytearray(data[:10]); count = struct.unpack('>H', data[8:10])[0]; i = 10; k = 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = remap(data[i + 3:i + 3 + n])
            out += bytes([1]) + struct.pack('>H', len(s)) + s; i += 3 + n
        else:
            out += data[i:i + 1 + sizes[tag]]; i += 1 + sizes[tag]
        k += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])

root = sys.argv[1]; changed = 0; missing = set()
for d, _, files in os.walk(root):
    for f in files:
        if not f.endswith('.class'):
            continue
        p = os.path.join(d, f)
        data = open(p, 'rb').read()
        if b'android/support/' not in data:
            continue
        new = rewrite(data)
        if new != data:
            open(p, 'wb').write(new); changed += 1
        for m in NAME.findall(new):
            n = m.decode().split('$')[0]
            if not n.startswith('android/support/annotation/') and not os.path.exists(os.path.join(root, n + '.class')):
                missing.add(n)
print(f'jetify.py: {changed} class files rewritten')
for n in sorted(missing):
    print(f'jetify.py: WARNING: no class for {n} (add it to MAP)', file=sys.stderr)
